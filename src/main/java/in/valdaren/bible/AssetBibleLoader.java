/*
 * Loads a book file from the app assets into a PropertiesReader. The Context is held weakly, so
 * once it has been collected loadBook returns an empty reader instead of opening anything.
 */
package in.valdaren.bible;

import android.content.Context;

import in.valdaren.bibleapp.util.PropertiesReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AssetBibleLoader {

    private WeakReference contextRef;

    public AssetBibleLoader(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public PropertiesReader loadBook(String bookFileName) throws IOException {

        PropertiesReader er = new PropertiesReader();
        Context context = (Context) contextRef.get();
        if (context != null) {
            er.load(context.getAssets().open(bookFileName));
        }
        return er;
    }
}
