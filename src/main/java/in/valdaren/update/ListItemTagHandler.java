package in.valdaren.update;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListItemTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if ("li".equals(tag)) {
            if (opening) {
                // Display bulleted item in one line
                output.append(" \u2022 ");
            } else {
                // close line for list items
                output.append("\n");
            }
        }
    }

}
