/*
 * Declares a final class with no fields or methods, so it holds no resource ids.
 */
package in.valdaren.res;

public final class ResourceStub {
}
