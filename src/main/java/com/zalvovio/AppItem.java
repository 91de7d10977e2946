/*
 * Serializable holder for one app listing, filled from the feed by GiftListLoader and shown by
 * GiftAdapter.
 */
package com.zalvovio;

import java.io.Serializable;

public class AppItem implements Serializable {

	/**
	 * Holds the store package id that LoadGiftApp appends after "id=" when it opens the listing.
	 */
	private String url = null;
	private Boolean enbled = false;
	private String description = null;
	private String imageUrl = null;
	private String name = null;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
