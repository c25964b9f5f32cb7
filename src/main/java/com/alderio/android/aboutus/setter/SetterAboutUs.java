/*
 * Holds one about-us entry; Gson fills Id, Title and Description from JSON keys that match these
 * field names exactly, including the capitals.
 */
package com.alderio.android.aboutus.setter;

public class SetterAboutUs {
    private int Id;
    private String Title,Description;
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
