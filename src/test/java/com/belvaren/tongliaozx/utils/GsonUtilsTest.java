/*
 * Parses a server reply through GsonUtils into NewsListEntity and checks the envelope fields and
 * the first typed item of data. It then serializes the entity and parses the result again, to
 * check that the round trip keeps the title.
 */
package com.belvaren.tongliaozx.utils;

import static org.junit.Assert.assertEquals;

import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;

import org.junit.Test;

public class GsonUtilsTest {

    @Test
    public void serverReplyFillsEnvelopeAndTypedData() {
        // Ids and counts arrive as JSON strings, and the bean's getters hand them back as strings.
        String reply = "{\"code\":\"200\",\"message\":\"成功\",\"data\":[{\"nid\":\"7\",\"title\":\"通辽新闻\","
                + "\"comcount\":\"3\",\"imgs\":[\"http://img/1.jpg\"]}]}";
        NewsListEntity entity = GsonUtils.GsonToBean(reply, NewsListEntity.class);

        assertEquals("200", entity.code);
        assertEquals("成功", entity.message);
        NewsBean news = entity.data.get(0);
        assertEquals("7", news.getNid());
        assertEquals("通辽新闻", news.getTitle());
        assertEquals("3", news.getComcount());
        assertEquals("http://img/1.jpg", news.getImgs().get(0));
        String stored = GsonUtils.GsonString(entity);
        assertEquals("通辽新闻", GsonUtils.GsonToBean(stored, NewsListEntity.class).data.get(0).getTitle());
    }
}
