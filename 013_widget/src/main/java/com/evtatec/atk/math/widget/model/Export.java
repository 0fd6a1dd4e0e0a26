/*
 * Holder for one export result: LaTeX, MathML and plain text plus a list of symbols. The fields
 * are final and keep the references passed to the constructor.
 */
package com.evtatec.atk.math.widget.model;

import com.evtatec.atk.math.widget.MathWidgetApi;

import java.util.List;

public class Export {

    public final String sLaTeX;
    public final String sMathML;
    public final String sText;

    public final List<MathWidgetApi.Symbol> sSymbols;

    public Export(String latext, String mathML, String text, List<MathWidgetApi.Symbol> symbols) {
        this.sLaTeX = latext;
        this.sMathML = mathML;
        this.sText = text;
        this.sSymbols = symbols;
    }
}
