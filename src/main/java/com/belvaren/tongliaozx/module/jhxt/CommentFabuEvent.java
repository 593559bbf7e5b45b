package com.belvaren.tongliaozx.module.jhxt;

/**
 * EventBus event posted after a comment or reply was published; the comment list reloads on it.
 */
public class CommentFabuEvent {
}
