/*
 * Abstract base that holds a protected observer for subclasses.
 */
package com.evtatec.atk.maw.view.base;

abstract public class FormElement
{

  protected Observer observer;

  public interface Observer
  {
  }

}
