package com.alderio.android.Utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml tag handler for list tags that fromHtml leaves alone: each list item starts on a
 * new line, with a bullet when constructed with true.
 */
public class UlTagHandler implements Html.TagHandler {

    private final boolean bullet;

    public UlTagHandler() {
        this(false);
    }

    public UlTagHandler(boolean bullet) {
        this.bullet = bullet;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") && !opening) {
            output.append("\n");
        } else if (tag.equalsIgnoreCase("li") && opening) {
            output.append(bullet ? "\n\u2022 " : "\n");
        }
    }
}
