package graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

/**
 * Topological Sorter
 */
public class TopologicalSorter {

    private int vertexCount;
    private List[] adjacencyLists;

    /**
     * Every vertex from 0 to vertexCount - 1 gets an empty list, so edges may target any index in
     * that range; anything outside throws ArrayIndexOutOfBoundsException.
     */
    public TopologicalSorter(int vertexCount) {
        this.vertexCount = vertexCount;
        adjacencyLists = new ArrayList[vertexCount];
        for (int i = 0; i < this.vertexCount; i++) {
            adjacencyLists[i] = new ArrayList<>();
        }
    }

    /**
     * Add a directed edge from source to target
     */
    public void addEdge(int srcVertex, int dstVertex) {
        //Think directed graph
        adjacencyLists[srcVertex].add(dstVertex);
    }

    /**
     * Topological sort the graph. 
     *
     * @return a list of int that indicates the Topological Sort order of the vertexes
     * @throws IllegalStateException if the graph contains a cycle
     */
    public Vector topologicalSort() {
        // Kahn's algorithm: count incoming edges first, then keep removing vertices whose count
        // has dropped to zero. Duplicate edges are counted twice and each is removed once, so they
        // stay balanced.
        int[] inDegrees = new int[vertexCount];
        int visited = 0;
        for (int i=0; i<vertexCount; i++) {
            for (int adj : (ArrayList<Integer>) adjacencyLists[i]) {
                inDegrees[adj] ++;
            }
        }
        // result list
        Vector<Integer> resultList = new Vector<>();
        Queue<Integer> zeroInDegreeVextex = new LinkedList<Integer>();
        // Vertices are seeded in index order, so for the same edges the output order is
        // deterministic.
        for (int i=0; i<vertexCount; i++) {
            if (inDegrees[i] == 0) {
                zeroInDegreeVextex.add(i);
            }
        }
        // while there is zero in degree Vextex
        while (!zeroInDegreeVextex.isEmpty()) {
            // A vertex enters the queue only when its count reaches zero, which happens once, so
            // it is emitted at most once.
            int fromInDegree = zeroInDegreeVextex.poll();
            resultList.add(fromInDegree);
            for (int adj : (ArrayList<Integer>) adjacencyLists[fromInDegree]) {
                inDegrees[adj] --;
                if (inDegrees[adj] == 0) {
                    zeroInDegreeVextex.add(adj);
                }
            }
            // Vertices on a cycle never reach zero and are never counted here. For example, with 3
            // vertices and edges 1->2 and 2->1, only vertex 0 is visited, so visited is 1 and not
            // 3.
            visited++;
        }
        // The partial order already collected is discarded when a cycle exists.
        if(visited!=vertexCount) {
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return resultList;
    }
}
