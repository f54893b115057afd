/*
 * Binds SimpleAdapter row values into TextViews when the value is an ObjectLocaleTag wrapping a
 * String. The text goes through LanguageHandler.setLocalizedText with the tag's locale, the stored
 * TextSize and a scale of 1.0.
 */
package in.valdaren.bibleapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import in.valdaren.bibleapp.util.ObjectLocaleTag;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.TextSize;

import java.util.Locale;

public class TextViewBinder implements SimpleAdapter.ViewBinder {

    private Context mContext;
    private TextSize settings = null;

    public TextViewBinder(Context context, TextSize settings) {
        this.mContext = context;
        this.settings = settings;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // Each false return tells SimpleAdapter this binder did not handle the view, so its
        // default binding applies to other views and data types.
        if (!(view instanceof TextView)) return false;
        if (!(data instanceof ObjectLocaleTag)) return false;
        TextView textView = (TextView) view;
        ObjectLocaleTag dataObject = (ObjectLocaleTag)data;
        if (!(dataObject.obj instanceof String)) return false;
        String text = (String) dataObject.obj;
        Locale locale = dataObject.locale;
        LanguageHandler.setLocalizedText(textView, text, mContext, locale, settings, 1.0F);
        return true;
    }
}
