/*
 * Holds one exposure record: the user, the exposed object with its type and list position, and the
 * request and business code it came with. Every field is set once through the constructor, and the
 * boxed Integers let any of them stay null.
 */
package com.lanvitor.android.exposure.data.dto;

public class ExposureDTO {
    private String userId;
    private Integer type;
    private Integer obType;
    private String obId;
    private Integer index;
    private String requestId;
    private String bizCode;

    public ExposureDTO(String userId, Integer type, Integer obType, String obId, Integer index, String requestId, String bizCode) {
        this.userId = userId;
        this.type = type;
        this.obType = obType;
        this.obId = obId;
        this.index = index;
        this.requestId = requestId;
        this.bizCode = bizCode;
    }
}
