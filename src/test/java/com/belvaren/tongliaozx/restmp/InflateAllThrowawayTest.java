package com.belvaren.tongliaozx.restmp;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InflateAllThrowawayTest {
    @Test
    public void inflateAll() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx).cloneInContext(ctx);
        final List<String> stood = new ArrayList<>();
        inf.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, Context c, AttributeSet a) { return onCreateView(name, c, a); }
            public View onCreateView(String name, Context c, AttributeSet a) {
                if (name.indexOf('.') < 0) return null;
                try { Class.forName(name); return null; } catch (Throwable t) { }
                stood.add(name);
                if (name.endsWith("ImageView")) return new ImageView(c, a);
                if (name.endsWith("ViewPager")) return new android.support.v4.view.ViewPager(c, a);
                if (name.endsWith("GridView")) return new android.widget.GridView(c, a);
                if (name.endsWith("LinearLayout")) return new android.widget.LinearLayout(c, a);
                if (name.endsWith("AppBarLayout")) return new android.support.design.widget.AppBarLayout(c, a);
                return new FrameLayout(c, a);
            }
        });
        int n = 0; List<String> bad = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            if (!f.getName().matches("[a-z].*") || f.getName().startsWith("abc_") ) continue;
            try { inf.inflate(f.getInt(null), new FrameLayout(ctx), false); n++; }
            catch (Throwable t) { Throwable c = t; while (c.getCause() != null) c = c.getCause(); bad.add(f.getName() + ": " + c); }
        }
        System.out.println("INFLATED " + n + " BAD " + bad.size());
        for (String b : bad) System.out.println("BAD " + b);
        System.out.println("STOOD " + new java.util.TreeSet<>(stood));
    }
}
