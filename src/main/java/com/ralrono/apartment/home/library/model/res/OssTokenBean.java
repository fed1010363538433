package com.ralrono.apartment.home.library.model.res;

/**
 * Temporary OSS credentials for the avatar upload.
 */
public class OssTokenBean {
}
