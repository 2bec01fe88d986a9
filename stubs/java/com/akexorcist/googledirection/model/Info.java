// Stand-in for akexorcist's Info model (library not served; see request/DirectionRequest): a distance or
// duration as text, e.g. "3.2 km", "5 mins".
package com.akexorcist.googledirection.model;

public class Info {
    private final String text;

    public Info(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
