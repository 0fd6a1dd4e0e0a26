package com.evtatec.atk.text;

final public class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static int myscript_core_placeholder = 0;

    public static int myscript_text_placeholder = 0;
  }
}
