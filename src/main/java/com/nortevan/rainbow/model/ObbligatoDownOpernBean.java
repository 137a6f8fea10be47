package com.nortevan.rainbow.model;

/**
 * One page of an accompaniment's score (曲谱): the picture's URL.
 */
public class ObbligatoDownOpernBean {

    private String url;

    /**
     * Returned as stored, with no rewriting of the address.
     */
    public String getUrl() {
        return url;
    }
}
