/*
 * Plain data holder for one Bible choice: its code, name, locale and index.
 */
package in.valdaren.bibleapp.reader;

import java.util.Locale;

class BibleOptionInfo {

    public String code;
    public String name;
    public Locale locale;
    public int index;
}
