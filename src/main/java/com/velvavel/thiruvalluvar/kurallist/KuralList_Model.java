/*
 * Holds one list row's fields from the response; type selects the row layout.
 */
package com.velvavel.thiruvalluvar.kurallist;

import java.io.Serializable;

public class KuralList_Model implements Serializable{
    String post_id,post_title,post_kural,language,type;
    public KuralList_Model(String type){
        this.type = type;
    }
}
