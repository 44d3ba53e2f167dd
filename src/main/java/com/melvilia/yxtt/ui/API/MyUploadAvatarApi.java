/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.melvilia.yxtt.ui.API;

public class MyUploadAvatarApi {
}
