/*
 * Names the states a prompter word can be in: New, Update, Delete and None. Their codes are 0 to 3
 * in declaration order, and PrompterWord.state and setState convert through swigValue and
 * swigToEnum.
 */
package com.evtatec.atk.ui;

public enum PrompterWordState {
  New,
  Update,
  Delete,
  None;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Code 2 returns Delete at index 2 on the fast path. Any code outside 0 to 3 finds no match in
   * the scan and throws.
   */
  public static PrompterWordState swigToEnum(int swigValue) {
    PrompterWordState[] swigValues = PrompterWordState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterWordState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterWordState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PrompterWordState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PrompterWordState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PrompterWordState(PrompterWordState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
