/*
 * Holds a user's level data in two parts: a profile block and a list of credit rules. Each part is
 * a nested static class read and written through plain accessors. Only the rule entries implement
 * MultiItemEntity, so they can feed a multi-item list adapter directly, while the profile block is
 * read field by field.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LevelBean{

    /**
     * Both parts stay null until they are set or filled from a response.
     */
    private UserinfoEntity userinfo;
    private List<CreditruleEntity> creditrule;

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public void setCreditrule(List<CreditruleEntity> creditrule) {
        this.creditrule = creditrule;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public List<CreditruleEntity> getCreditrule() {
        return creditrule;
    }

    public static class UserinfoEntity {

        private String uid;
        private String avatar_path;
        /**
         * level, exp1 and needscore are kept as strings, so any arithmetic on them needs parsing
         * by the caller first.
         */
        private String level;
        private String exp1;
        private String needscore;
        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setExp1(String exp1) {
            this.exp1 = exp1;
        }

        public void setNeedscore(String needscore) {
            this.needscore = needscore;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getLevel() {
            return level;
        }

        public String getExp1() {
            return exp1;
        }

        public String getNeedscore() {
            return needscore;
        }
    }

    public static class CreditruleEntity implements MultiItemEntity {

        /**
         * The three rule values are stored as raw strings with no range checks, so addscore and
         * toplimit must be parsed before they are used as numbers.
         */
        private String rulename;
        private String addscore;
        private String toplimit;


        public void setRulename(String rulename) {
            this.rulename = rulename;
        }


        public void setAddscore(String addscore) {
            this.addscore = addscore;
        }

        public void setToplimit(String toplimit) {
            this.toplimit = toplimit;
        }

        public String getRulename() {
            return rulename;
        }


        public String getAddscore() {
            return addscore;
        }

        public String getToplimit() {
            return toplimit;
        }


        /**
         * Always returns 0, so every rule entry shares a single view type in a multi-item adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
