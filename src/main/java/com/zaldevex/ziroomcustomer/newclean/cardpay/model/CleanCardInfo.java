/*
 * Groups two nested holders: Document with a promotion text, and InviteInfo with an invite link,
 * title, content and image. Either part stays null until set, so callers should check getDocument
 * and getInvite before using them.
 */
package com.zaldevex.ziroomcustomer.newclean.cardpay.model;

/**
 * The cleaning card promotion and the invite-a-friend offer shown to the user.
 */
public class CleanCardInfo {
	private Document document;
	private InviteInfo invite;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public InviteInfo getInvite() {
		return invite;
	}

	public void setInvite(InviteInfo invite) {
		this.invite = invite;
	}

	/** The promotion text. */
	public static class Document {
		private String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * Holds four strings for the invite: its link, title, content and image, all null until set.
	 */
	public static class InviteInfo {
		private String inviteUrl;
		private String title;
		private String content;
		private String image;

		public String getInviteUrl() {
			return inviteUrl;
		}

		public void setInviteUrl(String inviteUrl) {
			this.inviteUrl = inviteUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}
	}
}
