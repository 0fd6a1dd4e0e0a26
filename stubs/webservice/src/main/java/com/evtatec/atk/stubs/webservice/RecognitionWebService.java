package com.evtatec.atk.stubs.webservice;

import com.evtatec.atk.stubs.engine.Rules;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the recognition web service 002's RemoteRecognizer posts to (form fields apiKey and
 * hwrInput): a small HTTP server on 127.0.0.1, at the port the setting atk.webservice.port gives
 * (any free port when unset). Its access key check is a licence check: every key is refused
 * (Rules.acceptsCertificate) with 403 Forbidden, so nothing is recognized here.
 */
public final class RecognitionWebService {

    /** The setting that gives the port. */
    public static final String PORT_SETTING = "atk.webservice.port";

    private final HttpServer server;
    private final AtomicInteger refusals = new AtomicInteger();

    private RecognitionWebService(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on 127.0.0.1 at the set port. */
    public static RecognitionWebService start() throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PORT_SETTING, 0));
        HttpServer server = HttpServer.create(address, 0);
        RecognitionWebService service = new RecognitionWebService(server);
        server.createContext("/", service::answer);
        server.start();
        return service;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many requests the key check has refused. */
    public int getRefusals() {
        return refusals.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String apiKey = null;
        for (String field : form.split("&")) {
            if (field.startsWith("apiKey=")) {
                apiKey = URLDecoder.decode(field.substring("apiKey=".length()), StandardCharsets.UTF_8);
            }
        }
        boolean accepted = Rules.acceptsCertificate(apiKey);
        if (!accepted) {
            refusals.incrementAndGet();
        }
        byte[] body = (accepted ? "no recognition here" : "access key refused").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(accepted ? 501 : 403, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
