package com.evtatec.text;

/**
 * Stand-in for the outside recognition SDK's speed-versus-quality setting. The text rule is the
 * same at any setting, so the stand-in keeps no value.
 */
public final class SpeedQualityCompromise {

    private SpeedQualityCompromise() {
    }

    public static SpeedQualityCompromise make(int value) {
        return new SpeedQualityCompromise();
    }
}
