package com.teltalio.tube;

enum MainActivity$PendingAction {
	NONE, POST_PHOTO, POST_STATUS_UPDATE, POST_SHARE_LINK;

	private MainActivity$PendingAction() {
	}
}
