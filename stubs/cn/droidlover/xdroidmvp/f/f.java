// Stand-in for XDroidMvp net.RequestHandler (obfuscated f.f); used as a type only.
package cn.droidlover.xdroidmvp.f;

public interface f {
}
