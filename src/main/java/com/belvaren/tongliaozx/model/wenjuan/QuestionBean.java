package com.belvaren.tongliaozx.model.wenjuan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Question of a survey. type: 1 single choice, 2 multiple choice, 3 and 4 text, 5 the survey's
 * description page (made on the client). The answer is kept in selectedanswer (choice id or text)
 * or selectedArr (chosen ids).
 */
public class QuestionBean implements MultiItemEntity {
    private String id;
    private String type;
    private String item;
    private List<OptionBean> option;
    private List<String> selectedArr = new ArrayList<>();
    private String selectedanswer;
    private int selectedposition;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public List<String> getSelectedArr() {
        return selectedArr;
    }

    public String getSelectedanswer() {
        return selectedanswer;
    }

    public void setSelectedanswer(String selectedanswer) {
        this.selectedanswer = selectedanswer;
    }

    public void setSelectedposition(int selectedposition) {
        this.selectedposition = selectedposition;
    }

    @Override
    public int getItemType() {
        return Integer.parseInt(type);
    }

    public static class OptionBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
