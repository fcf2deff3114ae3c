package com.velvinix.gbs;

public final class R {
    private R() {
    }
}
