package com.fennora.um.ui.contact.net;

import com.fennora.um.http.ApiService;

/**
 * 好友信息
 */
public interface UMGContactService extends ApiService {

}
