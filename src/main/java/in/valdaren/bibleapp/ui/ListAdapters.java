/*
 * Builds SimpleAdapter-backed lists for list views and adds header rows. populateList turns
 * parallel title and description arrays into maps keyed "Title" and "SubTitle" and binds them to
 * text1 and text2. When a locale is given, titles are wrapped in ObjectLocaleTag and a
 * TextViewBinder at Large size renders the rows.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import in.valdaren.bibleapp.util.ObjectLocaleTag;
import in.valdaren.bibleapp.ui.adapter.TextViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ListAdapters {
    /**
     * Creates one map per content entry. titles must be at least as long as content, or the loop
     * throws; extra titles are ignored.
     */
    private static List buildMaps(String[] content, String[] titles) {
        List wrapperList = new ArrayList();
        for (int i = 0; i < content.length; i++) {
            String title = content[i];
            String subTitle = titles[i];
            HashMap<String, String> map = new HashMap<>();
            map.put("Title", title);
            map.put("SubTitle", subTitle);
            wrapperList.add(map);
        }

        return wrapperList;
    }

    /**
     * Same as buildMaps, but each flag wraps the title or the subtitle in an ObjectLocaleTag
     * carrying the locale, so the view binder can tell which text to localize.
     */
    private static List buildLocalizedMaps(String[] content, String[] titles, Locale locale, boolean toLocalizeTitle, boolean toLocalizeSubTitle) {
        List wrapperList = new ArrayList();
        for (int i = 0; i < content.length; i++) {
            String title = content[i];
            String subTitle = titles[i];
            HashMap<String, Object> map = new HashMap<>();
            map.put("Title", ((toLocalizeTitle) ? new ObjectLocaleTag(title, locale) : title));
            map.put("SubTitle", ((toLocalizeSubTitle) ? new ObjectLocaleTag(subTitle, locale) : subTitle));
            wrapperList.add(map);
        }

        return wrapperList;
    }

    /**
     * Inflates titleResId, which must contain android.R.id.text1, and sets that view's text from
     * the headerTextId string resource. Passing false to addHeaderView makes the header row
     * unselectable.
     */
    public static void addHeader(Context ctx, ListView listview, int titleResId, int headerTextId) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflater.inflate(titleResId, null);
        TextView headerView = (TextView) titleView.findViewById(android.R.id.text1);
        headerView.setText(headerTextId);
        listview.addHeaderView(titleView, null, false);

    }

    public static void populateList(Context ctx, ListView book_list, int listItemResId, String[] content,
                                    String[] descriptions, Locale locale) {
        // The keys and view ids pair by position: Title goes to text1 and SubTitle to text2.
        String[] displayFields = new String[]{"Title", "SubTitle"};
        int[] displayViewFields = new int[]{android.R.id.text1, android.R.id.text2};
        SimpleAdapter adapter;
        List wrapperList;
        // With a locale, only the titles are tagged, and TextViewBinder draws them at Large size.
        // Without one, plain strings use SimpleAdapter's default binding.
        if (locale != null) {
            wrapperList = buildLocalizedMaps(content, descriptions, locale, true, false);
            adapter = new SimpleAdapter(ctx, wrapperList, listItemResId, displayFields,
                    displayViewFields);
            adapter.setViewBinder(new TextViewBinder(ctx, TextSize.Large));
        } else {
            wrapperList = buildMaps(content, descriptions);
            adapter = new SimpleAdapter(ctx, wrapperList, listItemResId, displayFields,
                    displayViewFields);
        }

        book_list.setAdapter(adapter);
    }
}
