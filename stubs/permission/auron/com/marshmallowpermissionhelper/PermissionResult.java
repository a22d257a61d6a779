/*
 * Replacement for the marshmallow permission helper library (not served here): the outcome of a
 * permission request.
 */
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
