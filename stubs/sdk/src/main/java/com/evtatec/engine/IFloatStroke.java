package com.evtatec.engine;

/**
 * Stand-in for the outside recognition SDK's stroke interface: the points an input stroke gives.
 */
public interface IFloatStroke {

    int getPointCount();

    float getX(int index);

    float getY(int index);
}
