/*
 * Holds one version-check result filled through setters. Getters exist only for the version name,
 * MD5, content, update URL, isUpdate and message. The version id, remind text, package name, size
 * and force_upgrade can be set but not read back through this class.
 */
package com.melvilia.yxtt.common.utils.update;

/**
 * 版本检查结果：isUpdate 1 有新版本，-1 无更新或检查失败(message 为原因)
 */
public class UpdateInfo {
    private String version_id;
    private String version_name;
    private String remind;
    private String package_name;
    private String package_size;
    /**
     * Kept as the string supplied. Nothing in this class computes or compares it.
     */
    private String file_md5;
    private String content;
    private String update_url;
    /**
     * An int flag with only a setter. Its values are not interpreted in this class.
     */
    private int force_upgrade;
    /**
     * Stays 0 if setIsUpdate is never called, which is neither of the two values named in the
     * class comment.
     */
    private int isUpdate;
    private String message;

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
