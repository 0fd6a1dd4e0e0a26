/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evtatec.atk.ui;

class ATKSharedUI {
}
