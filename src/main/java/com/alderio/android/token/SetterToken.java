package com.alderio.android.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterToken {

	@Expose
	@SerializedName("Apptype")
	private String Apptype;
	@Expose
	@SerializedName("Appversion")
	private String Appversion;
	@Expose
	@SerializedName("UserName")
	private String UserName;
	@Expose
	@SerializedName("Password")
	private String Password;
	@Expose
	@SerializedName("ServiceName")
	private String ServiceName;


	/**
	 *
	 * @return
	 * The Apptype
	 */
	public String getApptype() {
		return Apptype;
	}

	/**
	 *
	 * @param Apptype
	 * The Apptype
	 */
	public void setApptype(String Apptype) {
		this.Apptype = Apptype;
	}

	/**
	 *
	 * @return
	 * The Appversion
	 */
	public String getAppversion() {
		return Appversion;
	}

	/**
	 *
	 * @param Appversion
	 * The Appversion
	 */
	public void setAppversion(String Appversion) {
		this.Appversion = Appversion;
	}

	/**
	 *
	 * @return
	 * The UserName
	 */
	public String getUserName() {
		return UserName;
	}

	/**
	 *
	 * @param UserName
	 * The UserName
	 */
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	/**
	 *
	 * @return
	 * The Password
	 */
	public String getPassword() {
		return Password;
	}

	/**
	 *
	 * @param Password
	 * The Password
	 */
	public void setPassword(String Password) {
		this.Password = Password;
	}

	/**
	 *
	 * @return
	 * The ServiceName
	 */
	public String getServiceName() {
		return ServiceName;
	}

	/**
	 *
	 * @param ServiceName
	 * The ServiceName
	 */
	public void setServiceName(String ServiceName) {
		this.ServiceName = ServiceName;
	}

}
