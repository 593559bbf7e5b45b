package com.belvaren.tongliaozx.app;

/**
 * Common base of the toolbar activities that go back from their toolbar (ToolBarActivity,
 * ToolBarActivity_primarytop). Grayscale, immersion bar, brightness and the EventBus
 * registration come from BaseActivity; the subclasses unregister in their onDestroy.
 */
public abstract class BaseActivity_canback extends BaseActivity {
}
