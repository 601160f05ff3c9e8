/*
 * Carries authentication status for qualification data: type and state codes, the refusal reason,
 * and picture lists for agent and legal-person documents.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

import java.util.List;

public class AuthenticationBean {
    public int userType;
    public int authState;
    public int authType;
    public String authRefuseReason;
    public List<PictureItem> authAgentHeadFile;
    public List<PictureItem> authAgentBackFile;
    public List<PictureItem> authAgentEntrustFile;
    public List<PictureItem> authLegalHeadFile;
    public List<PictureItem> authLegalBackFile;
}
