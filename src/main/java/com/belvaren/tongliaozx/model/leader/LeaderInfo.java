/*
 * Holds six string fields describing one leader record. Each field is read and written through a
 * plain getter and setter with no checks or defaults, so any field left unset stays null.
 */
package com.belvaren.tongliaozx.model.leader;

import java.io.Serializable;

/**
 * Implementing Serializable allows Java object serialization, and since every field is a String,
 * nothing more is needed for that to work.
 */
public class LeaderInfo implements Serializable {

	private String introductionurl;
	private String cnname;
	private String tid;
	private String governmentpost;
	private String introduction;
	private String logo;



	public String getIntroductionurl() {
		return introductionurl;
	}

	public void setIntroductionurl(String introductionurl) {
		this.introductionurl = introductionurl;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getGovernmentpost() {
		return governmentpost;
	}

	public void setGovernmentpost(String governmentpost) {
		this.governmentpost = governmentpost;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
