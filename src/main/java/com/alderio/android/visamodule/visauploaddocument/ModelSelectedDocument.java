/*
 * Holds, in one lazily created process-wide instance, whether the document being picked is a
 * passport; createListData reads this flag for every new attachment.
 */
package com.alderio.android.visamodule.visauploaddocument;

public class ModelSelectedDocument {

   public boolean isPassport;

    private static ModelSelectedDocument modelSelectedDocument;

    private ModelSelectedDocument() {
    }

    public static ModelSelectedDocument getInstance() {
        if (modelSelectedDocument == null) {
            modelSelectedDocument = new ModelSelectedDocument();
        }
        return modelSelectedDocument;
    }

    public boolean isPassport() {
        return isPassport;
    }

    public void setPassport(boolean passport) {
        isPassport = passport;
    }
}
