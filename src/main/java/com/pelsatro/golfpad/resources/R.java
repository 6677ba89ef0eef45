package com.pelsatro.golfpad.resources;

public class R extends Res {
    private R() {
    }
}
