/*
 * Plain holder for a title, subtitle and link string, each public and set once in the constructor
 * alongside its owning StreamUrlFetcher.
 */
package com.teltalio.tube;

final class MenuItem {
	
	final StreamUrlFetcher owner;
	public String title;
	public String subtitle;
	public String link;
	
	MenuItem(final StreamUrlFetcher owner, final String paramString1, final String paramString2, final String paramString3) {
		this.owner = owner;
		this.title = paramString1;
		this.subtitle = paramString2;
		this.link = paramString3;
	}
}
