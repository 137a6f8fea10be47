/*
 * Serializable holder of one menu entry's texts, URLs and show flag.
 */
package com.nortevan.rainbow.ui.TXIM;

import java.io.Serializable;

public class Menulist implements Serializable
{
    public String Title;
    public String IconUrl;
    public String LinkUrl;
    public String ExtValue;
    public boolean IsShow;
}
