/*
 * Carries audio, its format and a language as three strings for a nickname request, built either
 * through the three-argument constructor or through the no-arg one plus setters.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

public class AINicknameParams {

    private String audio;
    private String format;
    private String language;

    public AINicknameParams() {
    }

    public String getAudio() {
        return audio;
    }

    public String getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Parameter order matches the field order: audio, format, language.
     */
    public AINicknameParams(String audio, String format, String language) {
        this.audio = audio;
        this.format = format;
        this.language = language;
    }
}
