/*
 * Plain row holder whose type string selects the adapter's row layout.
 */
package com.velvavel.thiruvalluvar;

import java.io.Serializable;

public class Categories_Model implements Serializable {
    String cat_id, cat_name, language,type;

    public Categories_Model(String type) {
        this.type = type;
    }
}
