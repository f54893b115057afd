/*
 * Reads a bible metadata XML stream and fills a BibleInfo object from it. The object is created
 * when a bibleinfo start tag is seen. The trimmed text of code, title, description, language and
 * version elements is then copied onto it. The result is null when no bibleinfo tag appears. XML
 * and I/O failures are rethrown as the unchecked BibleParseException, so callers see one exception
 * type. The stream is read but not closed here, so the caller must close it.
 */
package in.valdaren.providers.verses;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import in.valdaren.providers.verses.contract.BibleInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parse bible info XML
 */
public class BibleInfoParser{

   
    /**
     * Encoding is by default UTF-8
     * 
     * @return the encoding
     */
    private String getEncoding() {
        return encoding;
    }

    /**
     * The stream is decoded with this charset before the pull parser sees it, so the bytes must be
     * UTF-8 text.
     */
    private String encoding = "UTF-8";

  
    /**
     * Parse bibleinfo xml
     */
    public BibleInfo parseBibleInfo(InputStream inputStream)  {
        XmlPullParser parser;
        BibleInfo bibleInfo = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(new InputStreamReader(inputStream, getEncoding()));

            int eventType = parser.getEventType();
            // Holds the most recently opened element and is not cleared on end tags. Trimmed-empty
            // text, such as indentation between elements, is skipped by the length check below.
            String currentTag = null;
          
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                String text = null;
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    currentTag = name;
                    
                    if (name.equals("bibleinfo")) {
                        bibleInfo = new BibleInfo();
                    }
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    text = text.trim();
                    if ( currentTag != null && text.length() > 0) {
                        if (currentTag.equals("code")) {
                            bibleInfo.setCode(text);
                        } else if (currentTag.equals("title")) {
                            bibleInfo.setTitle(text);
                        } else if (currentTag.equals("description")) {
                            bibleInfo.setDescription(text);
                        } else if (currentTag.equals("language")) {
                            bibleInfo.setLanguage(text);
                        } else if (currentTag.equals("version")) {
                            bibleInfo.setVersion(text);
                        }
                    }
                    break;
                }

                parser.next();
                eventType = parser.getEventType();
            }
        } catch (XmlPullParserException e) {
            // Each failure keeps its cause. FileNotFoundException is caught before IOException,
            // its superclass, so it gets its own message.
            throw new BibleParseException("XmlParseFailed" , e);
        }
        catch ( FileNotFoundException e){
            throw new BibleParseException("FileNotFound" , e);
        }
        catch ( IOException e){
            throw new BibleParseException("IOException" , e);
        }
       
        return bibleInfo;
    }
}
