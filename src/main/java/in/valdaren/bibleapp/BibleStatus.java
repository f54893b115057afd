/*
 * Pairs a status key with the progress number the list rows read.
 */
package in.valdaren.bibleapp;

class BibleStatus {

	String code;
	int status;

	BibleStatus(String code, int status) {
		super();
		this.code = code;
		this.status = status;
	}
}
