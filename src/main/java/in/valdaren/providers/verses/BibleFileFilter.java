package in.valdaren.providers.verses;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Bible File filter filters filenames with prefix <code>bible_</code> and
 * extension <code>.db</code>, <code>.db.zip</code> or <code>.csv.zip</code>
 */
class BibleFileFilter implements FilenameFilter {

    /*
     * (non-Javadoc)
     * 
     * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     */
    @Override
    public boolean accept(File dir, String filename) {
        // Matching is case-sensitive. The directory argument is unused, so callers may pass null.
        return filename.startsWith("bible_") && (filename.endsWith(".db") || filename.endsWith(".db.zip") || filename.endsWith(".csv.zip"));
    }
}
