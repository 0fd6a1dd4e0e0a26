package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Engine stand-in: the math engine of com.evtatec.atk.math (ATKMathJNI's MathTree, Node, Export,
 * MathSolver, Beautify, Update). A tree is a root node over the symbols of a math field, left to
 * right: each stroke gives one symbol by the text rule, each glyph of a typeset string its label.
 * Solving follows Rules.solve and appends "=" and the value; beautifying sets every symbol on one
 * row; updating replaces the field's items by their glyphs in those boxes.
 */
public final class MathModel {

    private MathModel() {
    }

    /** A node: the root (label = the expression) or one symbol. */
    public static final class Node {
        public String label;
        public CoreValues.Box box;
        public CoreValues.Box beautified;
        public boolean isTransient;
        public final List<Node> children = new ArrayList<>();

        public Node(String label, CoreValues.Box box) {
            this.label = label;
            this.box = box;
            this.beautified = box.copy();
        }

        public Node copy() {
            Node n = new Node(label, box.copy());
            n.beautified = beautified.copy();
            n.isTransient = isTransient;
            for (Node c : children) {
                n.children.add(c.copy());
            }
            return n;
        }
    }

    /** A tree (MathTree): the page it was parsed from and its root. */
    public static final class Tree {
        public CorePage page;
        public Node root;

        public Tree(CorePage page) {
            this.page = page;
        }

        public List<Node> symbols() {
            return root == null ? new ArrayList<>() : root.children;
        }
    }

    /** The root over the field's symbols, or null when the page has no such field. */
    public static Node parse(CorePage page, String fieldName) {
        CoreContent.Field field = page.content.fields.get(fieldName);
        if (field == null) {
            return null;
        }
        List<CoreItem> live = page.layout.items();
        List<Node> symbols = new ArrayList<>();
        for (CoreItem item : field.items) {
            if (!live.contains(item)) {
                continue;
            }
            if (item.kind == CoreItem.Kind.STROKE) {
                symbols.add(new Node(Rules.label(item.path.stroke()), item.box()));
            } else if (item.kind == CoreItem.Kind.STRING) {
                for (CoreValues.Glyph g : item.glyphs) {
                    symbols.add(new Node(g.label, g.box()));
                }
            }
        }
        symbols.sort(Comparator.comparingDouble(n -> n.box.xMin));
        return root(symbols);
    }

    static Node root(List<Node> symbols) {
        StringBuilder label = new StringBuilder();
        CoreValues.Box box = CoreValues.Box.empty();
        for (Node s : symbols) {
            label.append(s.label);
            box.add(s.box);
        }
        Node root = new Node(label.toString(), symbols.isEmpty() ? new CoreValues.Box(0, 0, 0, 0) : box);
        root.children.addAll(symbols);
        return root;
    }

    /** The expression as text, MathML or LaTeX (OutputFormat values 0, 1, 2). */
    public static String export(Node root, int format) {
        String text = root == null ? "" : root.label;
        if (format != 1) {
            return text;
        }
        StringBuilder mathml = new StringBuilder("<math xmlns='http://www.w3.org/1998/Math/MathML'>");
        for (String token : text.split("(?<=\\D)|(?=\\D)")) {
            if (token.isEmpty()) {
                continue;
            }
            String tag = Character.isDigit(token.charAt(0)) ? "mn" : token.matches("[-=]") ? "mo" : "mi";
            mathml.append('<').append(tag).append('>').append(token).append("</").append(tag).append('>');
        }
        return mathml.append("</math>").toString();
    }

    /** The solved root: the symbols, "=" and the value after them; the same root when it has no value. */
    public static Node solve(Node root) {
        Long value = root == null ? null : Rules.solve(root.label);
        if (value == null) {
            return root == null ? null : root.copy();
        }
        List<Node> symbols = new ArrayList<>();
        for (Node s : root.children) {
            symbols.add(s.copy());
        }
        float height = Math.max(1, root.box.height());
        float x = root.box.xMax + height / 4;
        for (char c : ("=" + value).toCharArray()) {
            symbols.add(new Node(String.valueOf(c), new CoreValues.Box(x, root.box.yMin, x + height / 2, root.box.yMax)));
            x += height * 3 / 4;
        }
        return root(symbols);
    }

    /**
     * The beautified root: the symbols set left to right on one row as high as the expression (16
     * at least), each at least a third of that wide and kept apart; "-" and "=" are as high as
     * their strokes, about the middle of the row.
     */
    public static Node beautify(Node root) {
        Node b = root.copy();
        float height = Math.max(16, b.box.height());
        float middle = b.box.yMin + height / 2;
        float x = -Float.MAX_VALUE;
        for (Node s : b.children) {
            float width = Math.max(s.box.width(), height / 3);
            float half = s.label.equals("-") ? height / 20 : s.label.equals("=") ? height / 6 : height / 2;
            x = Math.max(x, s.box.xMin);
            s.beautified = new CoreValues.Box(x, middle - half, x + width, middle + half);
            x += width + height / 8;
        }
        return b;
    }

    /**
     * Replaces the field's items in the layout by the tree's glyphs, one string each in the style
     * sheet's regular glyph style, then recognizes.
     */
    public static boolean update(CorePage page, Node root, String fieldName) {
        CoreContent.Field field = page.content.fields.get(fieldName);
        if (field == null || root == null) {
            return false;
        }
        String css = page.document == null ? "" : page.document.styleSheet;
        List<CoreItem> now = page.layout.items();
        CoreValues.Box dirty = root.box.copy();
        for (CoreItem item : field.items) {
            dirty.add(item.extent()); // the ink it replaces, as wide as it was drawn
        }
        now.removeAll(field.items);
        field.items.clear();
        for (Node s : root.children) {
            CoreValues.Box b = s.beautified;
            CoreItem string = new CoreItem(CoreItem.Kind.STRING);
            string.glyphs.add(new CoreValues.Glyph(s.label, new float[] {b.xMin, b.yMin, b.width(), 0, 0, b.height()}));
            string.style = style(css, "glyph", ".regularstyle");
            string.style.fontSize = b.height();
            now.add(string);
            field.items.add(string);
            dirty.add(b);
        }
        page.layout.setItems(now, dirty);
        page.content.process(fieldName);
        return true;
    }

    /**
     * The style a style sheet gives a rule's selectors, later ones over earlier ones ("glyph",
     * ".regularstyle", "ink"): color, -myscript-pen-fill-color (#RRGGBBAA), -myscript-pen-width,
     * font-family, font-style.
     */
    public static CoreValues.Style style(String css, String... selectors) {
        CoreValues.Style style = new CoreValues.Style();
        for (String selector : selectors) {
            Matcher rule = Pattern.compile("(?:^|[\\s}])" + Pattern.quote(selector) + "\\s*\\{([^}]*)\\}").matcher(css);
            if (!rule.find()) {
                continue;
            }
            for (String declaration : rule.group(1).split(";")) {
                String[] pair = declaration.split(":", 2);
                if (pair.length < 2) {
                    continue;
                }
                String name = pair[0].trim(), value = pair[1].trim();
                switch (name) {
                    case "color":
                    case "-myscript-pen-fill-color":
                        style.color = color(value);
                        break;
                    case "-myscript-pen-width":
                        style.width = Float.parseFloat(value);
                        break;
                    case "font-family":
                        style.fontFamily = value;
                        break;
                    case "font-style":
                        style.fontStyle = value;
                        break;
                    default:
                        break;
                }
            }
        }
        return style;
    }

    /** True when the style sheet has a rule for the class selector. */
    public static boolean defines(String css, String selector) {
        return Pattern.compile("\\." + Pattern.quote(selector) + "\\s*\\{").matcher(css).find();
    }

    private static int color(String rrggbbaa) {
        long v = Long.parseLong(rrggbbaa.substring(1), 16);
        return (int) ((v & 0xFF) << 24 | v >>> 8);
    }
}
