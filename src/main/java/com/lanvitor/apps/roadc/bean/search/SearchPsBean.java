/*
 * Holds a list of SearchPs entries under data, each with an integer id, a name and an integer
 * import value.
 */
package com.lanvitor.apps.roadc.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPsBean {
    public List<SearchPs> data;

    public List<SearchPs> getData() {
        return data;
    }

    public void setData(List<SearchPs> data) {
        this.data = data;
    }

    public static class SearchPs {
        /**
         * The JSON keys psid and import are mapped to psidX and importX; import is a Java keyword
         * and cannot be a field name.
         */
        @SerializedName("psid")
        private int psidX;
        private String psname;
        @SerializedName("import")
        private int importX;

        /**
         * The only constructor takes all three values, so code builds entries with every field set
         * in one call.
         */
        public SearchPs(int psidX, String psname, int importX) {
            this.psidX = psidX;
            this.psname = psname;
            this.importX = importX;
        }

        public int getPsidX() {
            return psidX;
        }

        public void setPsidX(int psidX) {
            this.psidX = psidX;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }
    }
}
