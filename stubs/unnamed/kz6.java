// Stand-in for the maps SDK's map-ready callback (the live map needs Google Play services, which
// these machines lack): see pz6.
package unnamed;

public interface kz6 {
    void j(iz6 map);
}
