package com.alderio.android.visamodule.visasetter;

/**
 * One file chosen for a traveller's visa documents: its name, readable size, Base64 content and
 * whether it is the passport copy (else the photograph).
 */
public class SetterVisaDocumentChild {

    private String fileName;
    private String fileSize;
    private String byteString;
    private boolean passport;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getByteString() {
        return byteString;
    }

    public void setByteString(String byteString) {
        this.byteString = byteString;
    }

    public boolean isPassport() {
        return passport;
    }

    public void setPassport(boolean passport) {
        this.passport = passport;
    }
}
