/*
 * Reuses EnglishTemplate's list, files and clicks. Once the parent's onCreate has filled the list,
 * it rewrites the first eleven rows with BUILT_IN and tells the adapter to redraw.
 */
package com.belvovio.marathi;

import android.os.Bundle;

/**
 * The Hindi templates: EnglishTemplate's screen with its 11 built-ins said in Marathi, still at
 * rows 0 to 10, and the added ones kept in a file of their own.
 */
public class HindiTemplate extends EnglishTemplate {
    static final String[] BUILT_IN = {
            "मला उशीर झाला आहे. मी येतोय.",
            "मी मीटिंगमध्ये आहे, नंतर फोन करा.",
            "मी आता व्यस्त आहे, नंतर फोन करतो.",
            "मी इथे पोहोचेन: ",
            "मीटिंग रद्द झाली आहे.",
            "माझेही तुझ्यावर प्रेम आहे.",
            "माझी तब्येत बरी नाही.",
            "बॅटरी संपत आली आहे.",
            "मी अडचणीत आहे, मदत करा!!",
            "वेळ मिळाल्यावर माझ्याशी बोला.",
            "वाढदिवसाच्या हार्दिक शुभेच्छा!"
    };

    public HindiTemplate() {
        fileName = "hindiTemplate.txt";
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Needs tempnames to hold at least BUILT_IN.length rows already, or set fails. Rows from
        // 11 on, the added templates, are left alone.
        for (int i = 0; i < BUILT_IN.length; i++) {
            tempnames.set(i, BUILT_IN[i]);
        }
        adapter.notifyDataSetChanged();
    }
}
