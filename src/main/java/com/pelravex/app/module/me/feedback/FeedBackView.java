/*
 * Empty view contract for FeedBackActivity, so the presenter calls nothing on it.
 */
package com.pelravex.app.module.me.feedback;

public interface FeedBackView {
}
